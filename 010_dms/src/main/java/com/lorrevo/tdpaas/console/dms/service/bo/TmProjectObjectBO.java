package com.lorrevo.tdpaas.console.dms.service.bo;

/**
 * 工程下的对象 (只作为类型使用, 未用到成员)
 */
public class TmProjectObjectBO {
}
