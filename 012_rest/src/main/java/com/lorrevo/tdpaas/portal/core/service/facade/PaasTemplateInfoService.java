package com.lorrevo.tdpaas.portal.core.service.facade;

import com.lorrevo.tdpaas.portal.core.service.vo.PaasTemplateInfoVO;

import java.util.List;

/**
 * 应用模板表(PAAS_TEMPLATE_INFO)服务接口
 */
public interface PaasTemplateInfoService {

    PaasTemplateInfoVO queryByPk(PaasTemplateInfoVO inPaasTemplateInfoVo);

    /** paged; the templates of appType (the non-null properties are filters) */
    List<PaasTemplateInfoVO> queryAllByLevelOne(PaasTemplateInfoVO inPaasTemplateInfoVo);
}
