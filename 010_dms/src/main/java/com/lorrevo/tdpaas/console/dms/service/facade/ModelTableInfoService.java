package com.lorrevo.tdpaas.console.dms.service.facade;

import com.lorrevo.sdk.beans.core.vo.UserInfo;
import com.lorrevo.sdk.beans.freemarker.bo.ModelTableInfoBo;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableInfoVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableStructVO;
import com.lorrevo.tdpaas.console.dms.service.vo.ProjectTmInfoImportVO;

import java.util.List;

/**
 * @Description 英文模型信息表
 */
public interface ModelTableInfoService {

    /**
     * 插入数据
     * @param modelTableInfoVO
     * @return
     */
    int insertModelTableInfo(ModelTableInfoVO modelTableInfoVO);

    /**
     * 通过主键删除数据
     * @param modelTableInfoVO
     * @return
     */
    int deleteByPk(ModelTableInfoVO modelTableInfoVO);

    /**
     * The batch delete takes a List of model ids and returns one int for all of them.
     */
    int deleteByTableModelIds(List<String> modelIds);
    /**
     * 通过主键更新数据
     * @param modelTableInfoVO
     * @return
     */
    int updateByPk(ModelTableInfoVO modelTableInfoVO);

    /**
     * 通过主键查询数据
     * @param modelTableInfoVO
     * @return
     */
    ModelTableInfoVO queryByPk(ModelTableInfoVO modelTableInfoVO);

    /**
     * 通过项目编号查询数据
     * @param projectId
     * @return
     */
    List<ModelTableInfoVO> queryAllByProject(String projectId);

    /**
     * 查询列表（不分页）
     * @param modelTableInfoVO
     * @return
     */
    List<ModelTableInfoVO> queryAllNotPage(ModelTableInfoVO modelTableInfoVO);
    
    /**
     * Takes the VO as filter. The WithSrv variant below has the identical signature.
     */
    List<ModelTableInfoVO> queryAllByLevelOne(ModelTableInfoVO modelTableInfoVO);

    List<ModelTableInfoVO> queryAllByLevelOneWithSrv(ModelTableInfoVO modelTableInfoVO);

    List<ModelTableInfoVO> queryAllByLevelTwo(ModelTableInfoVO modelTableInfoVO);
    List<ModelTableInfoVO> queryAllByLevelThree(ModelTableInfoVO modelTableInfoVO);
    List<ModelTableInfoVO> queryAllByLevelFour(ModelTableInfoVO modelTableInfoVO);
    List<ModelTableInfoVO> queryAllByLevelFive(ModelTableInfoVO modelTableInfoVO);


    /**
     * Returns the sdk ModelTableInfoBo type, not a ModelTableInfoVO like the other queries.
     */
    ModelTableInfoBo getModelTableInfo(String modelId);

    List<ModelTableInfoVO> queryAllByItemId(String itemId);

    List<ModelTableInfoVO> queryAllByDictId(String dictId);

    List<ModelTableStructVO> queryModelTableStructByProjectId(String projectId);

    /**
     * The parameter is named as a table code, while the method name says object code.
     */
    List<ModelTableInfoVO> queryAllByObjectCode(String modelTableCode);

    List<ModelTableInfoVO> queryAllByTableInfo(ModelTableInfoVO modelTableInfoVO);

    /**
     * Returns the new VO rather than a row count.
     */
    ModelTableInfoVO copyModelTableInfo(ModelTableInfoVO modelTableInfoVO);

    /**
     * Builds a table model from raw SQL text in the given project and package, created by the given
     * user. All four are plain Strings, so their order must match exactly.
     */
    ModelTableInfoVO createModelTableInfoBySQL(String projectId, String packageId, String userId, String sql);

    /**
     * Returns a boxed Boolean, so a caller unboxing it must allow for null.
     */
    Boolean importTableFromDB(ProjectTmInfoImportVO modelInfo, UserInfo userInfo);

    /**
     * Argument order is source project first, then the target that takes over its table models.
     */
    int mergeAppByProjectId(String originProjectId, String targetProjectId);
}
