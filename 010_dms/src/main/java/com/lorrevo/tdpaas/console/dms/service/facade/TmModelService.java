/*
 * Declares lookups that return SDK freemarker business objects. A model table's info and its field
 * list are both fetched by model table info id, and project info is fetched by id.
 */
package com.lorrevo.tdpaas.console.dms.service.facade;

import com.lorrevo.sdk.beans.freemarker.bo.ModelTableFieldBo;
import com.lorrevo.sdk.beans.freemarker.bo.ModelTableInfoBo;
import com.lorrevo.sdk.beans.freemarker.bo.TmProjectInfoBo;

import java.util.List;

public interface TmModelService {

    ModelTableInfoBo getModelTableInfo(String modelTableInfoId);

    List<ModelTableFieldBo> getModelTableField(String modelTableInfoId);

    TmProjectInfoBo getProjectTmInfo(String id);

}
