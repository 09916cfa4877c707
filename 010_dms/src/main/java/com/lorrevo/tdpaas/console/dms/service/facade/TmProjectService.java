/*
 * Declares lookups for a project's full structure and a model's location string.
 */
package com.lorrevo.tdpaas.console.dms.service.facade;

import com.lorrevo.tdpaas.console.dms.service.bo.TmProjectStructBO;

public interface TmProjectService {

    TmProjectStructBO getProjectFullStruct(String paramType);

    String  getModelLocation(String id);

}
