/*
 * Implements diagram storage over four DAOs, converting between DiagramBaseInfoVO and the
 * DiagramBaseInfo domain object with the beanCopy and beansCopy helpers inherited through
 * FrameworkService. The single-record methods copy the VO into a fresh domain object, call the
 * DAO, and log any exception instead of throwing, returning -1 or null. Deleting a diagram also
 * removes its link relations, links and nodes by diagram id. queryDiagramData and saveDiagramData
 * share a map keyed by the simple class names of the domain types, so the link and node lists one
 * returns can be passed back to the other.
 */
package com.lorrevo.tdpaas.console.dms.service.impl;

import com.alibaba.fastjson.JSON;
import com.lorrevo.sdk.beans.core.base.FrameworkService;
import com.lorrevo.tdpaas.console.dms.service.dao.DiagramBaseInfoDao;
import com.lorrevo.tdpaas.console.dms.service.dao.DiagramLinkedInfoDao;
import com.lorrevo.tdpaas.console.dms.service.dao.DiagramLinkedRelationDao;
import com.lorrevo.tdpaas.console.dms.service.dao.DiagramNodeInfoDao;
import com.lorrevo.tdpaas.console.dms.service.dao.ModelTableInfoDao;
import com.lorrevo.tdpaas.console.dms.service.domain.DiagramBaseInfo;
import com.lorrevo.tdpaas.console.dms.service.domain.DiagramLinkedInfo;
import com.lorrevo.tdpaas.console.dms.service.domain.DiagramLinkedRelation;
import com.lorrevo.tdpaas.console.dms.service.domain.DiagramNodeInfo;
import com.lorrevo.tdpaas.console.dms.service.facade.DiagramBaseInfoService;
import com.lorrevo.tdpaas.console.dms.service.vo.DiagramBaseInfoVO;
import com.lorrevo.tdpaas.console.dms.service.vo.DiagramNodeInfoVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Registered under the bean name diagramBaseInfoService, so it can be injected by that name as
 * well as by its interface type.
 */
@Service("diagramBaseInfoService")
public class DiagramBaseInfoServiceImpl implements DiagramBaseInfoService, FrameworkService {

    private static Logger logger = LoggerFactory.getLogger(DiagramBaseInfoServiceImpl.class);

    /**
     * Holds the diagram header rows. The link, relation and node DAOs below expose
     * deleteByDiagramId, which ties their rows to a diagram id.
     */
    @Autowired
    private DiagramBaseInfoDao diagramBaseInfoDao;

    @Autowired
    private DiagramLinkedInfoDao diagramLinkedInfoDao;

    @Autowired
    private DiagramLinkedRelationDao diagramLinkedRelationDao;

    @Autowired
    private DiagramNodeInfoDao diagramNodeInfoDao;

    @Autowired
    private ModelTableInfoDao modelTableInfoDao;

    @Override
    public int insertDiagramBaseInfo(DiagramBaseInfoVO inDiagramBaseInfoVo) {
        // The toString call runs before the try block, so a null argument raises
        // NullPointerException to the caller instead of returning -1.
        logger.debug("当前新增数据为:" + inDiagramBaseInfoVo.toString());
        int num = 0;
        try {
            DiagramBaseInfo diagramBaseInfo = new DiagramBaseInfo();
            beanCopy(inDiagramBaseInfoVo, diagramBaseInfo);
            num = diagramBaseInfoDao.insertDiagramBaseInfo(diagramBaseInfo);
        } catch (Exception e) {
            logger.error("新增数据发生异常!", e);
            // -1 marks an exception, so callers can tell a failure apart from a zero row count.
            num = -1;
        }
        logger.debug("当前新增数据条数为:" + num);
        return num;
    }

    @Override
    public int deleteByPk(DiagramBaseInfoVO inDiagramBaseInfoVo) {
        logger.debug("当前删除数据条件为:" + inDiagramBaseInfoVo);
        int num = 0;
        try {
            DiagramBaseInfo diagramBaseInfo = new DiagramBaseInfo();
            beanCopy(inDiagramBaseInfoVo, diagramBaseInfo);
            num = diagramBaseInfoDao.deleteByPk(diagramBaseInfo);

            // The child deletes run after the header delete even when it removed no rows, because
            // they key on the VO's diagram id rather than on the result. The order is relations,
            // then links, then nodes.
            diagramLinkedRelationDao.deleteByDiagramId(inDiagramBaseInfoVo.getDiagramId());
            diagramLinkedInfoDao.deleteByDiagramId(inDiagramBaseInfoVo.getDiagramId());
            diagramNodeInfoDao.deleteByDiagramId(inDiagramBaseInfoVo.getDiagramId());
        } catch (Exception e) {
            logger.error("删除数据发生异常!", e);
            // If any child delete throws, the method reports -1 even though the header delete and
            // any earlier child deletes have already been issued.
            num = -1;
        }
        logger.debug("根据条件:" + inDiagramBaseInfoVo + "删除的数据条数为" + num);
        return num;
    }

    @Override
    public int updateByPk(DiagramBaseInfoVO inDiagramBaseInfoVo) {
        logger.debug("当前修改数据为:" + inDiagramBaseInfoVo.toString());
        int num = 0;
        try {
            DiagramBaseInfo diagramBaseInfo = new DiagramBaseInfo();
            beanCopy(inDiagramBaseInfoVo, diagramBaseInfo);
            num = diagramBaseInfoDao.updateByPk(diagramBaseInfo);
        } catch (Exception e) {
            logger.error("修改数据发生异常!", e);
            num = -1;
        }
        logger.debug("根据条件:" + inDiagramBaseInfoVo + "修改的数据条数为" + num);
        return num;
    }

    @Override
    public DiagramBaseInfoVO queryByPk(DiagramBaseInfoVO inDiagramBaseInfoVo) {
        logger.debug("当前查询参数信息为:" + inDiagramBaseInfoVo);
        try {
            DiagramBaseInfo queryDiagramBaseInfo = new DiagramBaseInfo();
            beanCopy(inDiagramBaseInfoVo, queryDiagramBaseInfo);
            DiagramBaseInfo queryRslDiagramBaseInfo = diagramBaseInfoDao.queryByPk(queryDiagramBaseInfo);
            // A missing row and a failed query both end in null, so the result alone cannot tell
            // them apart.
            if (Objects.nonNull(queryRslDiagramBaseInfo)) {
                DiagramBaseInfoVO outDiagramBaseInfoVo = (DiagramBaseInfoVO) beanCopy(queryRslDiagramBaseInfo, new DiagramBaseInfoVO());
                logger.debug("当前查询结果为:" + outDiagramBaseInfoVo.toString());
                return outDiagramBaseInfoVo;
            } else {
                logger.debug("当前查询结果为空!");
            }
        } catch (Exception e) {
            logger.error("查询数据发生异常!", e);
        }
        return null;
    }

    @Override
    public List<DiagramBaseInfoVO> queryAllOwner(DiagramBaseInfoVO diagramBaseInfoVO) {
        logger.debug("当前查询本人所属数据信息的参数信息为:");
        List<DiagramBaseInfoVO> list = null;
        try {
            List<DiagramBaseInfo> diagramBaseInfos = diagramBaseInfoDao.queryAllOwnerByPage(diagramBaseInfoVO);
            logger.debug("当前查询本人所属数据信息的结果集数量为:" + diagramBaseInfos.size());
            pageSet(diagramBaseInfos, diagramBaseInfoVO);
            list = beansCopy(diagramBaseInfos, DiagramBaseInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        // Returns null, not an empty list, when the query or the conversion throws.
        return list;
    }

    @Override
    public List<DiagramBaseInfoVO> queryAllCurrOrg(DiagramBaseInfoVO diagramBaseInfoVO) {
        logger.debug("当前查询本人所属机构数据信息的参数信息为:");
        // Unlike queryAllOwner, this DAO call sits outside the try, so a query failure propagates
        // to the caller and only paging or conversion failures yield null. queryAllCurrDownOrg
        // below has the same shape.
        List<DiagramBaseInfo> diagramBaseInfos = diagramBaseInfoDao.queryAllCurrOrgByPage(diagramBaseInfoVO);
        logger.debug("当前查询本人所属机构数据信息的结果集数量为:" + diagramBaseInfos.size());
        List<DiagramBaseInfoVO> list = null;
        try {
            pageSet(diagramBaseInfos, diagramBaseInfoVO);
            list = beansCopy(diagramBaseInfos, DiagramBaseInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    @Override
    public List<DiagramBaseInfoVO> queryAllCurrDownOrg(DiagramBaseInfoVO diagramBaseInfoVO) {
        logger.debug("当前查询本人所属机构及以下数据信息的参数信息为:");
        List<DiagramBaseInfo> diagramBaseInfos = diagramBaseInfoDao.queryAllCurrDownOrgByPage(diagramBaseInfoVO);
        logger.debug("当前查询本人所属机构及以下数据信息的结果集数量为:" + diagramBaseInfos.size());
        List<DiagramBaseInfoVO> list = null;
        try {
            pageSet(diagramBaseInfos, diagramBaseInfoVO);
            list = beansCopy(diagramBaseInfos, DiagramBaseInfoVO.class);
        } catch (Exception e) {
            logger.error("数据转换出现异常!", e);
        }
        return list;
    }

    @Override
    public Map<String, Object> queryDiagramData(DiagramBaseInfoVO diagramBaseInfoVO) {

        // The map stays empty when the diagram id matches no header row, so callers see no keys
        // rather than null values.
        Map<String, Object> result = new HashMap<>();

        DiagramBaseInfo baseParam = new DiagramBaseInfo();
        // Only the diagram id is copied into the key object; no other VO field reaches the lookup.
        baseParam.setDiagramId(diagramBaseInfoVO.getDiagramId());
        DiagramBaseInfo baseInfo = this.diagramBaseInfoDao.queryByPk(baseParam);

        if (baseInfo != null) {
            List<DiagramLinkedInfo> linkeds = this.diagramLinkedInfoDao.queryLinkedInfosByDiagramId(diagramBaseInfoVO.getDiagramId());
            if (CollectionUtils.isNotEmpty(linkeds)) {
                // Each link triggers its own relation query. When a relation exists, its ER
                // relation type overwrites the link's description in the returned object; links
                // without a relation keep the description they were loaded with.
                for (DiagramLinkedInfo linked : linkeds) {
                    DiagramLinkedRelation relation = this.diagramLinkedRelationDao.queryOneByLinkedId(linked.getLinkedId());
                    if (relation != null) {
                        linked.setLinkedDesc(relation.getErRelationType());
                    }
                }
            }

            DiagramNodeInfoVO nodeParam = new DiagramNodeInfoVO();
            nodeParam.setDiagramId(diagramBaseInfoVO.getDiagramId());

            // Nodes are fetched through queryAllOwner, filtered by a VO that carries just the
            // diagram id.
            List<DiagramNodeInfo> nodes = this.diagramNodeInfoDao.queryAllOwner(nodeParam);

            // The keys are the simple class names "DiagramBaseInfo", "DiagramLinkedInfo" and
            // "DiagramNodeInfo"; saveDiagramData reads the last two back.
            result.put(DiagramBaseInfo.class.getSimpleName(), baseInfo);
            result.put(DiagramLinkedInfo.class.getSimpleName(), linkeds);
            result.put(DiagramNodeInfo.class.getSimpleName(), nodes);
        }

        return result;
    }

    @Override
    public boolean saveDiagramData(Map<String, Object> data) {

        // The values are raw lists of any element type. A missing key gives null, which the
        // isNotEmpty checks treat like an empty list.
        List linkeds = (List)data.get(DiagramLinkedInfo.class.getSimpleName());
        List nodes = (List)data.get(DiagramNodeInfo.class.getSimpleName());

        if (CollectionUtils.isNotEmpty(linkeds)) {
            // Serialising and re-parsing with fastjson turns whatever element type the list holds
            // into DiagramLinkedInfo objects, matched by property name.
            List<DiagramLinkedInfo> linkedList = JSON.parseArray(JSON.toJSONString(linkeds), DiagramLinkedInfo.class);

            for (DiagramLinkedInfo linked : linkedList) {
                try {
                    // Each link is looked up by its own key: a hit means update, a miss means
                    // insert.
                    DiagramLinkedInfo checkObj = this.diagramLinkedInfoDao.queryByPk(linked);
                    if (checkObj != null) {
                        this.diagramLinkedInfoDao.updateByPk(linked);
                    } else {
                        this.diagramLinkedInfoDao.insertDiagramLinkedInfo(linked);
                    }
                } catch (Exception e) {
                    logger.error("", e);
                    // Rethrowing stops at the first failing link, so later links and all nodes are
                    // skipped, and the caller gets an exception rather than false.
                    throw new RuntimeException(e.getMessage(), e);
                }
            }

        }

        // Nodes are handled only after every link has succeeded, using the same round-trip
        // conversion and update-or-insert check.
        if (CollectionUtils.isNotEmpty(nodes)) {
            List<DiagramNodeInfo> nodeList = JSON.parseArray(JSON.toJSONString(nodes), DiagramNodeInfo.class);

            for (DiagramNodeInfo node : nodeList) {
                try {
                    DiagramNodeInfo checkObj = this.diagramNodeInfoDao.queryByPk(node);
                    if (checkObj != null) {
                        this.diagramNodeInfoDao.updateByPk(node);
                    } else {
                        this.diagramNodeInfoDao.insertDiagramNodeInfo(node);
                    }
                } catch (Exception e) {
                    logger.error("", e);
                    throw new RuntimeException(e.getMessage(), e);
                }
            }

        }
        // true is the only value returned; failure is signalled solely by the thrown
        // RuntimeException.
        return true;
    }
}
