/*
 * Serves REST endpoints under /api to list, fetch, insert, update and delete interface SQL
 * condition records. Each handler builds or passes a value object to the condition service and
 * wraps the service result with getResponseData from the base controller. Insert fills in a
 * generated key when the request has no condId. Two endpoints set the ioFlag of conditions bound
 * to fields: one for a single field, and one that first loads the service model. Only for
 * single-query or single-delete models does it apply the single-field update to every field of a
 * table or view, summing the counts.
 */
package com.lorrevo.tdpaas.console.midsrv.api.rest;

import com.lorrevo.sdk.beans.core.vo.ResponseData;
import com.lorrevo.sdk.beans.web.controller.AbstractController;
import com.lorrevo.tdpaas.common.enums.SrvModelTypeEnum;
import com.lorrevo.tdpaas.console.dms.common.util.KeyUtil;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableFieldService;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;
import com.lorrevo.tdpaas.portal.core.service.facade.IsrvSqlCondService;
import com.lorrevo.tdpaas.portal.core.service.facade.SrvModelInfoService;
import com.lorrevo.tdpaas.portal.core.service.vo.IsrvSqlCondVO;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelInfoVO;

import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 接口SQL操作条件服务层Service提供的相关接口
 *
 */
@RestController
@RequestMapping("/api")
public class IsrvSqlCondController extends AbstractController {

    /**
     * Does all condition persistence, and every endpoint here delegates to it.
     */
    @Autowired
    @Qualifier("isrvSqlCondServiceImpl")
    private IsrvSqlCondService isrvSqlCondService;

    /**
     * Used only by updateByFieldIoFlags, to load the service model and read its type.
     */
    @Autowired
    @Qualifier("srvModelInfoServiceImpl")
    private SrvModelInfoService srvModelInfoService;

    /**
     * Used only by updateByFieldIoFlags, to list the fields that belong to the given objectId.
     */
    @Autowired
    @Qualifier("modelTableFieldService")
    private ModelTableFieldService modelTableFieldService;

    /**
     * 查询全部的接口SQL操作条件信息
     *
     * @param vo 输入：查询条件
     * @return 返回：接口SQL操作条件列表
     */
    @RequestMapping(value = "/isrv/sql/conds", method = RequestMethod.POST)
    public @ResponseBody
    ResponseData<List<IsrvSqlCondVO>> queryIsrvSqlCondAll(IsrvSqlCondVO vo) {
        // The filter object has no @RequestBody, so it is bound from request parameters, and the
        // service decides which of its fields narrow the list.
        List<IsrvSqlCondVO> outputVo = isrvSqlCondService.queryAllOwner(vo);
        return getResponseData(outputVo);
    }

    /**
     * 根据主键查询接口SQL操作条件信息
     *
     * @param condId 输入：条件主键
     * @return 返回：接口SQL操作条件信息
     */
    @RequestMapping(value = "/isrv/sql/cond/{condId}", method = RequestMethod.GET)
    public @ResponseBody
    ResponseData<IsrvSqlCondVO> queryByPk(@PathVariable("condId") String condId) {
        // Only condId is set on a fresh object, so the service lookup is by key alone.
        IsrvSqlCondVO inVo = new IsrvSqlCondVO();
        inVo.setCondId(condId);
		IsrvSqlCondVO outputVo = isrvSqlCondService.queryByPk(inVo);
        return getResponseData(outputVo);
    }

    /**
     * 根据主键删除接口SQL操作条件信息
     *
     * @param inIsrvSqlCondVo 输入：接口SQL操作条件信息
     * @return 返回：删除的记录数
     */
    @RequestMapping(value = "/isrv/sql/cond", method = RequestMethod.DELETE)
    public @ResponseBody
    ResponseData<Integer> deleteByPk(@RequestBody IsrvSqlCondVO inIsrvSqlCondVo) {
        int outputVo = isrvSqlCondService.deleteByPk(inIsrvSqlCondVo);
        return getResponseData(outputVo);
    }

    /**
     * 根据主键更新接口SQL操作条件信息
     *
     * @param inIsrvSqlCondVo 输入：接口SQL操作条件信息
     * @return 返回：更新的记录数
     */
    @RequestMapping(value = "/isrv/sql/cond", method = RequestMethod.PUT)
    public @ResponseBody
    ResponseData<Integer> updateByPk(@RequestBody IsrvSqlCondVO inIsrvSqlCondVo) {
        int outputVo = isrvSqlCondService.updateByPk(inIsrvSqlCondVo);
        return getResponseData(outputVo);
    }

    /**
     * insert IsrvSqlCondVO data, generating a condId when none is given
     * @param inIsrvSqlCondVo 输入：接口SQL操作条件信息
     * @return 返回：新增的记录数
     */
    @RequestMapping(value = "/isrv/sql/cond", method = RequestMethod.POST)
    public @ResponseBody
    ResponseData<Integer> insertIsrvSqlCond(@RequestBody IsrvSqlCondVO inIsrvSqlCondVo) {
        // The key is generated only when condId is null; an empty string is kept as given.
        if(!Objects.nonNull(inIsrvSqlCondVo.getCondId())){
            inIsrvSqlCondVo.setCondId(KeyUtil.createUUIDKey());
        }
        // The generated key stays on the request object, but the response carries only the insert
        // count, so the new id is not returned to the caller.
        int outputVo = isrvSqlCondService.insertIsrvSqlCond(inIsrvSqlCondVo);
        return getResponseData(outputVo);
    }

    /**
     * 条件绑定字段更新同时更新条件的ioFlag字段
     *
     * @param fieldId:字段主键
     * @param srvModelId:服务模型ID
     * @param ioType:报文类型
     * @param ioFlag:输入输出类型
     * @return 返回：更新的记录数
     */
    @RequestMapping(value = "/isrv/sql/cond/ioflag", method = RequestMethod.GET)
    public @ResponseBody
    ResponseData<Integer> updateByFieldIoFlag(@RequestParam("fieldId") String fieldId,
                                              @RequestParam("srvModelId") String srvModelId,
                                              @RequestParam("ioType") String ioType,
                                              @RequestParam("ioFlag") String ioFlag) {
        // The count returned is the service's own result for this one field.
        int num = isrvSqlCondService.updateByFieldIoFlag(fieldId, srvModelId, ioType, ioFlag);
        return getResponseData(num);
    }

    /**
     * 更新表单下所有字段的ioFlag，仅对单条查询及单条删除类型的服务模型生效，其他类型直接返回1
     * @param objectId:数据库表或视图主键
     * @param srvModelId:服务模型ID
     * @param ioType:报文类型
     * @param ioFlag:输入输出类型
     * @return 返回：更新的记录数
     */
    @RequestMapping(value = "/isrv/sql/cond/ioflags", method = RequestMethod.GET)
    public @ResponseBody
    ResponseData<Integer> updateByFieldIoFlags(@RequestParam(value = "objectId") String objectId,
                                              @RequestParam("srvModelId") String srvModelId,
                                              @RequestParam("ioType") String ioType,
                                              @RequestParam("ioFlag") String ioFlag) {
        SrvModelInfoVO model = new SrvModelInfoVO();
        model.setSrvModelId(srvModelId);
        // The looked-up model replaces the parameter object, and its srvModelType decides the
        // branch below.
        model = srvModelInfoService.queryByPk(model);
        if(model.getSrvModelType() == Integer.valueOf(SrvModelTypeEnum.QUERY_SINGLE.getType())
                || model.getSrvModelType() == Integer.valueOf(SrvModelTypeEnum.DELETE_SINGLE.getType())){
            ModelTableFieldVO fieldParam = new ModelTableFieldVO();
            fieldParam.setObjectId(objectId);
            List<ModelTableFieldVO> fieldList = modelTableFieldService.queryModelTableField(fieldParam);
            // Counts are summed per field. For example, three fields that each update one
            // condition give 3, and a null or empty field list gives 0.
            int num = 0;
            if (CollectionUtils.isNotEmpty(fieldList)) {
                for (ModelTableFieldVO field : fieldList) {
                    num += isrvSqlCondService.updateByFieldIoFlag(field.getFieldId(), srvModelId, ioType, ioFlag);
                }
            }
            return getResponseData(num);
        }
        // Every other model type skips all updates and still reports 1 as the count.
        return getResponseData(1);
    }
}
