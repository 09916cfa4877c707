/*
 * Stores the parameter validation rules of a service model through the generic CRUD base class.
 * Rules are listed in rule_order order. saveValidateList writes a whole list at once: it inserts
 * or updates each rule, collects the rule ids it kept, and then deletes the service's other rules.
 */
package com.lorrevo.tdpaas.portal.core.service.impl;

import com.lorrevo.tdpaas.portal.core.dao.SrvModelValidateDao;
import com.lorrevo.tdpaas.portal.core.dao.domain.SrvModelValidate;
import com.lorrevo.tdpaas.portal.core.service.facade.SrvModelValidateService;
import com.lorrevo.tdpaas.portal.core.service.vo.SrvModelValidateVO;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.lorrevo.sdk.beans.core.util.UUIDUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

import org.springframework.stereotype.Service;

/**
 * 服务参数校验规则（isrv_validate_rule）服务实现
 */
@Service("srvModelValidateServiceImpl")
public class SrvModelValidateServiceImpl extends AbstractSrvCrudService<SrvModelValidate, SrvModelValidateVO> implements SrvModelValidateService {

    public SrvModelValidateServiceImpl(SrvModelValidateDao dao) {
        super(dao, SrvModelValidate.class, SrvModelValidateVO.class);
    }

    @Override
    public int insertIsrvValidateRule(SrvModelValidateVO vo) {
        // Unlike the other insert methods, this one does not fill in a missing rule id.
        return insert(vo);
    }

    @Override
    public List<SrvModelValidateVO> queryAllOwnerNotPage(SrvModelValidateVO vo) {
        return queryList(query(vo).orderByAsc("rule_order"));
    }

    /**
     * The rules of srvModelId become the list: rules left out are deleted, new ones (blank ruleId)
     * inserted, the others updated. Without srvModelId only the listed rules are saved.
     */
    @Override
    public boolean saveValidateList(String appId, String srvModelId, List<SrvModelValidateVO> validateList) {
        try {
            Set<String> kept = new HashSet<>();
            for (SrvModelValidateVO rule : validateList) {
                if (StringUtils.isBlank(rule.getRuleId())) {
                    rule.setRuleId(UUIDUtil.getUUID());
                    // Only new rules take the method's srvModelId, and only when they carry none
                    // themselves; updated rules keep the value they have.
                    rule.setSrvModelId(StringUtils.defaultIfBlank(rule.getSrvModelId(), srvModelId));
                    dao.insert(toDomain(rule));
                } else if (dao.updateById(toDomain(rule)) == 0) {
                    dao.insert(toDomain(rule));
                }
                kept.add(rule.getRuleId());
            }
            // The deletion runs only after every rule is saved, so rules that were just kept are
            // excluded from it.
            if (StringUtils.isNotBlank(srvModelId)) {
                // The notIn condition is applied only when kept is non-empty, so an empty list
                // deletes every rule of the service.
                dao.delete(new QueryWrapper<SrvModelValidate>().eq("srv_model_id", srvModelId)
                        .notIn(!kept.isEmpty(), "rule_id", kept));
            }
            return true;
        } catch (Exception e) {
            // Any exception during the inserts, updates or delete is logged and reported as false.
            logger.error("保存校验规则发生异常!", e);
            return false;
        }
    }
}
