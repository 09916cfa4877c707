/*
 * Converts between table codes, class names, camel-case properties and underscore field names, and
 * maps SQL type names to Java type names. Every method is static and works on its argument alone.
 */
package com.lorrevo.tdpaas.console.dms.common.util;

import org.apache.commons.lang3.CharUtils;
import org.apache.commons.lang3.StringUtils;

public class TmModelUtil {

	  public static final String tableCodeToClassName(String tableCode) {
		  if (StringUtils.isBlank(tableCode)) {
			  return tableCode;
		  }
		  String splitChar = "_";
		  // Underscore is the preferred separator, and hyphen is used only when the code has no
		  // underscore. Both characters are literal in the regex split.
		  if(tableCode.indexOf('_') == -1){
			  splitChar = "-";
		  }
		  String[] names = tableCode.toLowerCase().split(splitChar);
		  // A single piece means no separator matched, so the original casing is kept: UserInfo
		  // stays UserInfo, while USER_INFO becomes UserInfo.
		  if(names.length == 1){
			  names = tableCode.split(splitChar);
		  }
		  StringBuffer classNameBuffer = new StringBuffer();
		  for (int i = 0; i < names.length; i++) {
			  classNameBuffer.append(StringUtils.capitalize(names[i]));
		  }
		  return classNameBuffer.toString();
	  }

	/**
	 * java属性名转到数据库字段名
	 * @param property java属性名
	 * @return 数据库字段名
	 */
	public static final String propertyToField(String property) {
		if (null == property) {
			return "";
		}
		char[] chars = property.toCharArray();
		StringBuffer sb = new StringBuffer();
		for (char c : chars) {
			if (CharUtils.isAsciiAlphaUpper(c)) {
				// Each ASCII capital becomes an underscore plus its lower case: forId gives
				// for_id, and a leading capital as in Id gives _id.
				sb.append("_" + StringUtils.lowerCase(CharUtils.toString(c)));
			}else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
	/**
	 * 数据库字段名转到java属性名
	 * @param field 数据库字段名
	 * @return java属性名
	 */
	public static final String fieldToProperty(String field) {
		if (null == field) {
			return "";
		}
		char[] chars = field.toLowerCase().toCharArray();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < chars.length; i++) {
			char c = chars[i];
			if (c == '_') {
				int j = i + 1;
				if (j < chars.length) {
					// The character after an underscore is upper-cased and skipped over, so FOR_ID
					// gives forId, and a trailing underscore is dropped.
					sb.append(StringUtils.upperCase(CharUtils.toString(chars[j])));
					i++;
				}
			}else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
	
	public static final String fieldTypeToJavaType(String fieldType) {
		if(StringUtils.isEmpty(fieldType)){
			return "无效数据类型";
		}
		fieldType=fieldType.toUpperCase();
		//字符串类型
		if("VARCHAR".equals(fieldType)||
			"VARCHAR2".equals(fieldType)||
			"CLOB".equals(fieldType)||
			"CHAR".equals(fieldType)||
			"CHAR2".equals(fieldType)||
			"TIMESTAMP".equals(fieldType)||
			"TEXT".equals(fieldType)||
			"LONG".equals(fieldType)||
			"DATE".equals(fieldType)||
			"TIME".equals(fieldType)||
			"NVARCHAR".equals(fieldType)){
				return "String";
		}else if("INT".equals(fieldType) || "SMALLINT".equals(fieldType) || "MEDIUMINT".equals(fieldType)){
			//整型数据类型
			return "int";
		}else if("DECIMAL".equals(fieldType) || "NUMBER".equals(fieldType) || "BIGINT".equals(fieldType)){
			return "BigDecimal";
		}
		// Matching ignores case and date and time types map to String. An unmatched type comes
		// back upper-cased, so float gives FLOAT.
		return fieldType;
	}
	
}
