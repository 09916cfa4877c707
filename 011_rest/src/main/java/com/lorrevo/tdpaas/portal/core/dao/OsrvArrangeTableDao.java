package com.lorrevo.tdpaas.portal.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.lorrevo.tdpaas.portal.core.dao.domain.OsrvArrangeTable;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Update;

/**
 * 指令编排表单行（osrv_arrange_table）Dao，增删改查由 BaseMapper 提供
 */
public interface OsrvArrangeTableDao extends BaseMapper<OsrvArrangeTable> {

    /**
     * 修改项目中以表模型 tableModelId 为目标的行的目标编码与名称
     */
    @Update("<script>update osrv_arrange_table set row_op_target_code = #{tableModelCode}, row_op_target_name = #{tableModelName}"
            + " where row_op_target_id = #{tableModelId}<if test='projectId != null'> and srv_model_id in (select s.srv_model_id"
            + " from srv_model_info s join paas_apps_info a on a.app_id = s.app_id where a.project_id = #{projectId})</if></script>")
    int updateOpTargetName(@Param("projectId") String projectId, @Param("tableModelId") String tableModelId,
                           @Param("tableModelCode") String tableModelCode, @Param("tableModelName") String tableModelName);
}
