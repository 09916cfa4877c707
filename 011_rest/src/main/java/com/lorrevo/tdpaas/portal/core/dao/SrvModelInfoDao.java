package com.lorrevo.tdpaas.portal.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.lorrevo.tdpaas.portal.core.dao.domain.SrvModelInfo;
import com.lorrevo.tdpaas.portal.core.dao.domain.SrvModelInfoRef;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelInfo2VO;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelInfoVO;

import java.util.List;

import org.apache.ibatis.annotations.Select;

/**
 * 服务模型信息（srv_model_info）Dao，增删改查由 BaseMapper 提供
 */
public interface SrvModelInfoDao extends BaseMapper<SrvModelInfo> {

    /**
     * 子系统（sysCode）下各应用的服务
     */
    @Select("<script>select s.* from srv_model_info s join paas_apps_info a on a.app_id = s.app_id"
            + " where a.sys_code = #{sysCode}"
            + "<if test='srvModelCatalog != null and srvModelCatalog != \"\"'> and s.srv_model_catalog = #{srvModelCatalog}</if>"
            + " order by s.app_id, s.order_value, s.srv_model_code</script>")
    List<SrvModelInfo> querySrvModelOnSysCodeByPage(SrvModelInfoVO vo);

    /**
     * 服务及其应用、分组的名称
     */
    @Select("<script>select s.*, a.app_code, a.app_name, p.package_name from srv_model_info s"
            + " left join paas_apps_info a on a.app_id = s.app_id left join srv_model_package p on p.package_id = s.package_id"
            + "<where><if test='appId != null'>s.app_id = #{appId}</if>"
            + "<if test='packageId != null'> and s.package_id = #{packageId}</if>"
            + "<if test='tableModelId != null'> and s.table_model_id = #{tableModelId}</if>"
            + "<if test='srvModelType != null'> and s.srv_model_type = #{srvModelType}</if>"
            + "<if test='srvModelCatalog != null'> and s.srv_model_catalog = #{srvModelCatalog}</if></where>"
            + " order by s.order_value, s.srv_model_code</script>")
    List<SrvModelInfo2VO> queryAllWithNames(SrvModelInfoVO vo);

    /**
     * 引用 srvModelId 所指服务的编排行
     */
    @Select("select t.row_op_target_id srv_model_id, s.srv_model_id ref_srv_model_id, s.srv_model_code ref_srv_model_code,"
            + " s.srv_model_name ref_srv_model_name, s.app_id ref_app_id, t.table_row_id ref_record_id"
            + " from osrv_arrange_table t join srv_model_info s on s.srv_model_id = t.srv_model_id"
            + " where t.row_op_target_id = #{srvModelId} order by s.srv_model_code, t.table_row_no")
    List<SrvModelInfoRef> querySrvModelInfoRefByPage(SrvModelInfoRef ref);

    /**
     * 引用函数服务 srvModelId 的赋值绑定，每个被赋值的记录一行
     */
    @Select("select distinct f.func_srv_model_id srv_model_id, s.srv_model_id ref_srv_model_id, s.srv_model_code ref_srv_model_code,"
            + " s.srv_model_name ref_srv_model_name, s.app_id ref_app_id, f.target_record_keyid ref_record_id"
            + " from srv_eval_func f join srv_model_info s on s.srv_model_id = f.srv_model_id"
            + " where f.func_srv_model_id = #{srvModelId} order by s.srv_model_code, f.target_record_keyid")
    List<SrvModelInfoRef> queryFuncInfoRefByPage(SrvModelInfoRef ref);
}
