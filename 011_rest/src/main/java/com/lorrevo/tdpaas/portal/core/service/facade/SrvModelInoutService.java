package com.lorrevo.tdpaas.portal.core.service.facade;

import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;
import com.lorrevo.tdpaas.portal.core.service.vo.ModelInOutVo;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelInoutVO;

import java.util.List;

/**
 * 服务模型出入参表(SRV_MODEL_INOUT)服务接口
 */
public interface SrvModelInoutService {

    int insertSrvModelInout(SrvModelInoutVO inSrvModelInoutVo);

    int deleteByPk(SrvModelInoutVO inSrvModelInoutVo);

    int updateByPk(SrvModelInoutVO inSrvModelInoutVo);

    SrvModelInoutVO queryByPk(SrvModelInoutVO inSrvModelInoutVo);

    /** paged */
    List<SrvModelInoutVO> queryAllOwner(SrvModelInoutVO inSrvModelInoutVo);

    /** unpaged, filters srvModelId and ioType; never null */
    List<SrvModelInoutVO> queryAllOwnerNotPage(SrvModelInoutVO inSrvModelInoutVo);

    /** paged fields of the in/out tables of the service vo.srvModelId (optionally of one table vo.objectId) */
    List<ModelTableFieldVO> queryInoutFieldsByPage(ModelTableFieldVO fieldVo);

    /** the in/out tables of a service with their fields, only fields whose input flag is mustNeed when it is given */
    List<ModelInOutVo> queryAllOwnerByModelTableField(SrvModelInoutVO inSrvModelInoutVo, String mustNeed);

    SrvModelInoutVO queryBysrvModelIdAndtableModelId(SrvModelInoutVO inSrvModelInoutVo);

    /** unpaged by srvModelId and ioType, without the param-set column; never null */
    List<SrvModelInoutVO> querySrvInoutsWithoutParamSet(SrvModelInoutVO inSrvModelInoutVo);
}
