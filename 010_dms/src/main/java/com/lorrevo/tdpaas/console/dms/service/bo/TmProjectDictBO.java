/*
 * Describes one dictionary item with its option list, and keeps detailString as a text rendering
 * of the code and options that setOptionList rebuilds.
 */
package com.lorrevo.tdpaas.console.dms.service.bo;

import com.lorrevo.tdpaas.console.dms.service.vo.DictOptionEnumVO;

import java.io.Serializable;
import java.util.List;

public class TmProjectDictBO  implements Serializable {

	private static final long serialVersionUID = 3566551904131473625L;

	private String dictId;
	
	private String dictItemCode; //字典项编码
	
	private String dictItemName;
	
	private String detailString;
	
	private List<DictOptionEnumVO> optionList;

	public String getDictItemCode() {
		return dictItemCode;
	}

	/**
	 * Does not rebuild detailString; call setOptionList again after changing the code.
	 */
	public void setDictItemCode(String dictItemCode) {
		this.dictItemCode = dictItemCode;
	}

	public String getDictItemName() {
		return dictItemName;
	}

	public void setDictItemName(String dictItemName) {
		this.dictItemName = dictItemName;
	}
	
	public List<DictOptionEnumVO> getOptionList() {
		return optionList;
	}

	/**
	 * dictItemCode must be set first, because new StringBuffer(null) throws NullPointerException.
	 * Example: code "SEX" with options (1,Male),(2,Female) gives "SEX 1-Male,\n2-Female,\n"; an
	 * empty list gives "SEX ", and a null list leaves the old detailString untouched.
	 */
	public void setOptionList(List<DictOptionEnumVO> optionList) {
		this.optionList = optionList;
		if (optionList != null) {
			StringBuffer sb = new StringBuffer(dictItemCode).append(" ");
			for (DictOptionEnumVO option : optionList) {
				sb.append(option.getOptionCode()).append("-").append(option.getOptionName()).append(",\n");
			}
			setDetailString(sb.toString());
		}
	}

	

	public void setDetailString(String detailString) {
		this.detailString = detailString;
	}
	
	public String getDetailString() {
		return detailString;
	}

	public String getDictId() {
		return dictId;
	}

	public void setDictId(String dictId) {
		this.dictId = dictId;
	}
	
}
