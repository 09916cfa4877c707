/*
 * Groups a project's code and name with the objects and dictionary entries collected for it; the
 * two lists are filled only by appending through the add methods.
 */
package com.lorrevo.tdpaas.console.dms.service.bo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TmProjectStructBO  implements Serializable {

	private static final long serialVersionUID = 1123822862124549841L;

	/**
	 * Both lists start empty and are never replaced, so the getters never return null; they hand
	 * out the live lists, and appends keep duplicates in call order.
	 */
	private List<TmProjectObjectBO> subList = new ArrayList<>();
	
	private List<TmProjectDictBO> dictList = new ArrayList<>();
	
	private String projectCode;
	
	private String projectName;

	public List<TmProjectObjectBO> getSubList() {
		return subList;
	}


	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	
	public void addProjectObject(TmProjectObjectBO tpob) {
		this.subList.add(tpob);
	}
	
	public void addDictObject(TmProjectDictBO dictBo) {
		this.dictList.add(dictBo);
	}

	public List<TmProjectDictBO> getDictList() {
		return dictList;
	}
	
	
}
