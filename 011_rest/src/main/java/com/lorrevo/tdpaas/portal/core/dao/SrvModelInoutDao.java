package com.lorrevo.tdpaas.portal.core.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableFieldVO;
import com.lorrevo.tdpaas.portal.core.dao.domain.SrvModelInout;

import java.util.List;

import org.apache.ibatis.annotations.Select;

/**
 * 服务模型出入参（srv_model_inout）Dao，增删改查由 BaseMapper 提供
 */
public interface SrvModelInoutDao extends BaseMapper<SrvModelInout> {

    /**
     * 作为服务出入参的表（objectId）的字段，可按编码、名称模糊查询
     */
    @Select("<script>select f.* from model_table_field f where f.object_id = #{objectId}"
            + " and exists (select 1 from srv_model_inout i where i.table_model_id = f.object_id)"
            + "<if test='fieldCode != null and fieldCode != \"\"'> and f.field_code like concat('%', #{fieldCode}, '%')</if>"
            + "<if test='fieldName != null and fieldName != \"\"'> and f.field_name like concat('%', #{fieldName}, '%')</if>"
            + " order by f.field_order</script>")
    List<ModelTableFieldVO> queryInoutFieldsByPage(ModelTableFieldVO fieldVo);
}
