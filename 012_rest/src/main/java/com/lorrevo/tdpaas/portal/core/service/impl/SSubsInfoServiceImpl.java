/*
 * Serves subsystem records and builds EasyUI tree nodes from subsystems, apps, service packages,
 * services and project table models. Plain CRUD and paging go through the inherited base with the
 * s_subs_info mapper. The tree queries fetch apps through apps(), which fixes their order.
 * subsWithApps groups those apps under one node per subsystem, and queryAppsTreeNav nests packages
 * and services under each app through nest. Every node comes from node(), which keeps nodeType and
 * extra name/value pairs in its attributes.
 */
package com.lorrevo.tdpaas.portal.core.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.lorrevo.sdk.beans.core.vo.EasyUITreeData;
import com.lorrevo.tdpaas.common.enums.AppType;
import com.lorrevo.tdpaas.common.enums.ObjectType;
import com.lorrevo.tdpaas.console.dms.service.facade.ModelTableInfoService;
import com.lorrevo.tdpaas.console.dms.service.vo.ModelTableInfoVO;
import com.lorrevo.tdpaas.portal.core.dao.PaasAppsInfoDao;
import com.lorrevo.tdpaas.portal.core.dao.SSubsInfoDao;
import com.lorrevo.tdpaas.portal.core.dao.SrvModelInfoDao;
import com.lorrevo.tdpaas.portal.core.dao.SrvModelPackageDao;
import com.lorrevo.tdpaas.portal.core.dao.domain.PaasAppsInfo;
import com.lorrevo.tdpaas.portal.core.dao.domain.SSubsInfo;
import com.lorrevo.tdpaas.portal.core.dao.domain.SrvModelInfo;
import com.lorrevo.tdpaas.portal.core.dao.domain.SrvModelPackage;
import com.lorrevo.tdpaas.portal.core.service.facade.SSubsInfoService;
import com.lorrevo.tdpaas.portal.core.service.vo.SSubsInfoVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 子系统信息服务实现：子系统的增删改查，子系统、应用、组件的导航与索引树
 */
@Service("sSubsInfoService")
public class SSubsInfoServiceImpl extends AbstractSrvCrudService<SSubsInfo, SSubsInfoVO> implements SSubsInfoService {

    /** the app types that are components */
    private static final List<String> COMPONENT_TYPES = Arrays.asList(AppType.A01.getCode(), AppType.A02.getCode(),
            AppType.A03.getCode(), AppType.A05.getCode(), AppType.A09.getCode());

    /**
     * These collaborators are field-injected, unlike the base mapper passed to the constructor, so
     * they are not set until after construction.
     */
    @Autowired
    private PaasAppsInfoDao paasAppsInfoDao;

    @Autowired
    private SrvModelPackageDao srvModelPackageDao;

    @Autowired
    private SrvModelInfoDao srvModelInfoDao;

    /**
     * The qualifier selects the bean named modelTableInfoService, which supplies the table models
     * of a project.
     */
    @Autowired
    @Qualifier("modelTableInfoService")
    private ModelTableInfoService modelTableInfoService;

    public SSubsInfoServiceImpl(SSubsInfoDao dao) {
        super(dao, SSubsInfo.class, SSubsInfoVO.class);
    }

    @Override
    public int insertSSubsInfo(SSubsInfoVO vo) {
        return insert(vo);
    }

    @Override
    public List<SSubsInfoVO> queryAllOwner(SSubsInfoVO vo) {
        return queryPage(vo, query(vo).orderByAsc("subs_code"));
    }

    @Override
    public List<SSubsInfoVO> queryAllByCondition(SSubsInfoVO vo) {
        // The copy acts as an equality probe for every other property of the VO.
        SSubsInfo probe = toDomain(vo);
        // Code and name are cleared so the probe does not also match them exactly; the LIKE
        // conditions below replace those matches.
        probe.setSubsCode(null);
        probe.setSubsName(null);
        // A blank code or name adds no condition; MyBatis-Plus like wraps the value in %, so
        // subsName "ab" matches "xaby".
        return queryPage(vo, new QueryWrapper<>(probe).like(StringUtils.isNotBlank(vo.getSubsCode()), "subs_code", vo.getSubsCode())
                .like(StringUtils.isNotBlank(vo.getSubsName()), "subs_name", vo.getSubsName()).orderByAsc("subs_code"));
    }

    @Override
    public List<Object> queryAppsTreeNav(String subsCode, String projectId, String appId, boolean onlyTable, String appType) {
        List<Object> tree = new ArrayList<>();
        try {
            // The table nodes are built once, and the same node objects are added to the children
            // of every app.
            List<EasyUITreeData> tables = new ArrayList<>();
            ModelTableInfoVO tableParam = new ModelTableInfoVO();
            tableParam.setProjectId(projectId);
            tableParam.setObjectType(ObjectType.Table.getIntCode());
            // A blank projectId skips the lookup, so the apps get no table nodes.
            List<ModelTableInfoVO> tableList = StringUtils.isBlank(projectId) ? null : modelTableInfoService.queryAllNotPage(tableParam);
            if (tableList != null) {
                for (ModelTableInfoVO table : tableList) {
                    tables.add(node(table.getObjectId(), table.getObjectName(), null, "table", "objectCode", table.getObjectCode()));
                }
            }
            // subsCode always filters, while appId and appType filter only when they are not
            // blank.
            for (PaasAppsInfo app : apps(new QueryWrapper<PaasAppsInfo>().eq("sys_code", subsCode)
                    .eq(StringUtils.isNotBlank(appId), "app_id", appId).eq(StringUtils.isNotBlank(appType), "app_type", appType))) {
                EasyUITreeData appNode = appNode(app);
                List<EasyUITreeData> children = new ArrayList<>();
                // With onlyTable set, packages and services are skipped and each app holds only
                // the table nodes.
                if (!onlyTable) {
                    List<EasyUITreeData> nodes = new ArrayList<>();
                    for (SrvModelPackage pkg : srvModelPackageDao.selectList(new QueryWrapper<SrvModelPackage>()
                            .eq("app_id", app.getAppId()).orderByAsc("package_code"))) {
                        // A package's pId is its packageAbvId, so nest hangs it under the package
                        // that has that id.
                        nodes.add(node(pkg.getPackageId(), pkg.getPackageName(), pkg.getPackageAbvId(), "package",
                                "packageType", pkg.getPackageType()));
                    }
                    for (SrvModelInfo srv : srvModelInfoDao.selectList(new QueryWrapper<SrvModelInfo>()
                            .eq("app_id", app.getAppId()).orderByAsc("order_value", "srv_model_code"))) {
                        // A service's pId is its packageId, which places it under its package; a
                        // node whose parent is not in this app's list becomes a root.
                        nodes.add(node(srv.getSrvModelId(), srv.getSrvModelName(), srv.getPackageId(), "srv",
                                "srvModelCode", srv.getSrvModelCode(), "srvModelCatalog", srv.getSrvModelCatalog()));
                    }
                    // Only this app's packages and services are nested, so the parents are looked
                    // up within one app.
                    children.addAll(nest(nodes));
                }
                // The tables come after the package and service roots in each app's children.
                children.addAll(tables);
                appNode.setChildren(children);
                tree.add(appNode);
            }
        } catch (Exception e) {
            // Any failure is logged and the nodes built so far are returned, so the caller gets a
            // partial or empty list instead of an exception.
            logger.error("查询数据发生异常!", e);
        }
        return tree;
    }

    @Override
    public List<EasyUITreeData> queryTComponentIndex(String sysCode, String appType) {
        // sysCode filters whenever it is non-null, so an empty string still filters. A non-blank
        // appType replaces the component list; otherwise only apps of the COMPONENT_TYPES codes
        // appear.
        return subsWithApps(new QueryWrapper<PaasAppsInfo>().eq(sysCode != null, "sys_code", sysCode)
                .eq(StringUtils.isNotBlank(appType), "app_type", appType).in(StringUtils.isBlank(appType), "app_type", COMPONENT_TYPES));
    }

    @Override
    public List<EasyUITreeData> querySubsTreeExcludeSelf(String subsCode) {
        List<EasyUITreeData> tree = new ArrayList<>();
        // A blank subsCode excludes nothing and every subsystem is returned; these nodes have no
        // children.
        for (SSubsInfo subs : dao.selectList(new QueryWrapper<SSubsInfo>().ne(StringUtils.isNotBlank(subsCode), "subs_code", subsCode)
                .orderByAsc("subs_code"))) {
            tree.add(subsNode(subs.getSubsCode(), subs.getSubsName()));
        }
        return tree;
    }

    @Override
    public List<EasyUITreeData> querySubsTreeForMarket(String appType) {
        // A blank appType means no filter. The tree is built from apps, so a subsystem without
        // apps never appears.
        return subsWithApps(new QueryWrapper<PaasAppsInfo>().eq(StringUtils.isNotBlank(appType), "app_type", appType));
    }

    @Override
    public List<EasyUITreeData> querySubsAppsTree(String subsCode) {
        // A subsystem with no apps yields an empty list, not a node without children.
        return subsWithApps(new QueryWrapper<PaasAppsInfo>().eq("sys_code", subsCode));
    }

    private List<PaasAppsInfo> apps(QueryWrapper<PaasAppsInfo> query) {
        // sys_code is the first sort key, so the apps of one subsystem come together and the
        // subsystems come in ascending code order.
        return paasAppsInfoDao.selectList(query.orderByAsc("sys_code", "app_order", "app_code"));
    }

    /** the subsystems of the apps that query finds, each with those apps, in subsystem order */
    private List<EasyUITreeData> subsWithApps(QueryWrapper<PaasAppsInfo> query) {
        // LinkedHashMap keeps the subsystems in the order of their first app, which is ascending
        // sys_code.
        Map<String, EasyUITreeData> subsMap = new LinkedHashMap<>();
        for (PaasAppsInfo app : apps(query)) {
            EasyUITreeData subsNode = subsMap.get(app.getSysCode());
            if (subsNode == null) {
                // The map holds the node after the first app, so each subsystem is looked up once.
                // When its s_subs_info row is missing, the app's own sysName is used.
                SSubsInfo subs = dao.selectById(app.getSysCode());
                subsNode = subsNode(app.getSysCode(), subs == null ? app.getSysName() : subs.getSubsName());
                subsNode.setChildren(new ArrayList<>());
                subsMap.put(app.getSysCode(), subsNode);
            }
            subsNode.getChildren().add(appNode(app));
        }
        return new ArrayList<>(subsMap.values());
    }

    private static EasyUITreeData subsNode(String subsCode, String subsName) {
        // A subsystem node has no pId, so it is always a root.
        return node(subsCode, subsName, null, "subs");
    }

    private static EasyUITreeData appNode(PaasAppsInfo app) {
        // An app node's pId is its sysCode, which links it to its subsystem node.
        return node(app.getAppId(), app.getAppName(), app.getSysCode(), "app", "appCode", app.getAppCode(),
                "appType", app.getAppType(), "projectId", app.getProjectId());
    }

    /** a node whose attributes hold nodeType and the given name, value pairs */
    private static EasyUITreeData node(String id, String text, String pId, String nodeType, String... attributes) {
        EasyUITreeData node = new EasyUITreeData();
        node.setId(id);
        node.setText(text);
        node.setpId(pId);
        Map<String, Object> attributeMap = new HashMap<>();
        attributeMap.put("nodeType", nodeType);
        // The attributes are read as name, value pairs: ("appCode", c, "appType", t) gives
        // nodeType, appCode and appType. An odd count throws ArrayIndexOutOfBoundsException at the
        // last name.
        for (int i = 0; i < attributes.length; i += 2) {
            attributeMap.put(attributes[i], attributes[i + 1]);
        }
        node.setAttributes(attributeMap);
        return node;
    }

    /** hangs each node under the node its pId names; the others are the roots */
    private static List<EasyUITreeData> nest(List<EasyUITreeData> nodes) {
        // All ids are indexed first, so a child listed before its parent is still attached; with
        // duplicate ids, the later node wins.
        Map<String, EasyUITreeData> byId = new HashMap<>();
        nodes.forEach(node -> byId.put(node.getId(), node));
        List<EasyUITreeData> roots = new ArrayList<>();
        for (EasyUITreeData node : nodes) {
            // A null pId, or a pId not among these nodes, makes a root. For example, P1 (pId
            // null), P2 (pId P1) and S1 (pId P2) give one root, P1 → P2 → S1, with children kept
            // in list order.
            EasyUITreeData parent = node.getpId() == null ? null : byId.get(node.getpId());
            if (parent == null) {
                roots.add(node);
            } else {
                if (parent.getChildren() == null) {
                    parent.setChildren(new ArrayList<>());
                }
                parent.getChildren().add(node);
            }
        }
        return roots;
    }
}
