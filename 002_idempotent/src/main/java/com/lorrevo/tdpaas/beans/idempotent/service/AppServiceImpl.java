/*
 * Keeps one idempotency record per sequence number and calling method, identifying the caller from
 * the thread's stack rather than from the input. check looks the record up: an in-progress record
 * rejects the call, a finished one replays its stored output, and no record inserts a new
 * in-progress row. update then stores the caller's output, status and timing on that row, and
 * delete removes it. All three must be called directly from the same business method, so that the
 * stack-derived class and method names match the stored key.
 */
package com.lorrevo.tdpaas.beans.idempotent.service;

import com.alibaba.fastjson.JSON;
import com.lorrevo.tdpaas.beans.idempotent.constant.AppConstant;
import com.lorrevo.tdpaas.beans.idempotent.dto.AppCheckInput;
import com.lorrevo.tdpaas.beans.idempotent.dto.AppDeleteInput;
import com.lorrevo.tdpaas.beans.idempotent.dto.AppOutput;
import com.lorrevo.tdpaas.beans.idempotent.dto.AppUpdateInput;
import com.lorrevo.tdpaas.beans.idempotent.po.SIdempotentPO;
import com.lorrevo.tdpaas.beans.idempotent.types.StateEnum;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Date;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AppServiceImpl implements AppService {
    private static final Logger log = LoggerFactory.getLogger(AppServiceImpl.class);

    @Autowired
    private SIdempotentService sIdempotentService;

    @Override
    public AppOutput check(AppCheckInput appCheckInput) {
        try {
            // Frame 0 is getStackTrace and frame 1 is check itself, so frame 2 is the method that
            // called check.
            String className = Thread.currentThread().getStackTrace()[2].getClassName();
            String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
            Class<?> parentClass = Class.forName(className);
            // Picks any declared method of that name with exactly one parameter; its parameter and
            // return types are recorded so a later repeat can rebuild the output object.
            Method parentMethodObj = Arrays.stream(parentClass.getDeclaredMethods()).filter(method -> methodName.equals(method.getName()) &&
                    method.getParameterTypes().length == 1).findAny().orElse(null);
            if (parentMethodObj == null) {
                throw new RuntimeException(StringUtils.join("根据函数名",methodName ,"获取不到函数对象"));
            }
            Class<?> parentReturnType = parentMethodObj.getReturnType();
            Class<?> parentParameterType = parentMethodObj.getParameterTypes()[0];
            // 根据唯一的索引接口和方法名和报文的索引流水号进行条件查询
            SIdempotentPO sIdempotentPO = sIdempotentService.selectOne(appCheckInput.getSeqNo(), parentClass.getName(), parentMethodObj.getName());
            if (sIdempotentPO != null) {
                // 查询到数据,则进行判断
                if (AppConstant.TXSTCD_0.equals(sIdempotentPO.getTxStCd())) {
                    throw new RuntimeException("当前流水正在处理中，当前请求拒绝");
                }
                String outputTpCl = sIdempotentPO.getOutputTpCl();
                String outputPara = sIdempotentPO.getOutputPara();
                // Replays the first result: outputPara holds the JSON written by update and
                // outputTpCl the caller's return type recorded at first call, so the data comes
                // back as that type.
                return new AppOutput(StateEnum.state1.getState(), StateEnum.state1.getMsg(), JSON.parseObject(outputPara, Class.forName(outputTpCl)));
            }
            SIdempotentPO saveEntity = constructSaveEntity(appCheckInput, parentClass, parentMethodObj, parentParameterType, parentReturnType);
            sIdempotentService.save(saveEntity);
            return new AppOutput(StateEnum.state0.getState(), StateEnum.state0.getMsg(), null);
        } catch (Exception e) {
            log.error("幂等处理异常",e);
            // Every failure, including the in-progress rejection, leaves as a RuntimeException
            // carrying only the message; the full cause is kept only in the log.
            throw new RuntimeException(e.getMessage());
        }
    }

    @Override
    public AppOutput update(AppUpdateInput appUpdateInput) {
        // Must run from the same method that called check, otherwise the class and method names
        // differ and no record is found.
        String className = Thread.currentThread().getStackTrace()[2].getClassName();
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        SIdempotentPO sIdempotentPO = sIdempotentService.selectOne(appUpdateInput.getSeqNo(), className, methodName);
        if (Objects.isNull(sIdempotentPO)) {
            throw new RuntimeException("获取不到调用记录");
        }
        sIdempotentPO.setUpdateTime(new Date());
        sIdempotentPO.setOutputPara(JSON.toJSONString(appUpdateInput.getOutputPara()));
        // An empty flag finishes the record as TXSTCD_1; a non-empty flag is stored as given.
        sIdempotentPO.setTxStCd(StringUtils.isEmpty(appUpdateInput.getBizHandleFlag())?AppConstant.TXSTCD_1:appUpdateInput.getBizHandleFlag());
        long currentTimeMillis = System.currentTimeMillis();
        sIdempotentPO.setEndTm(currentTimeMillis);
        // 设置接口耗时
        sIdempotentPO.setInvokeTm(currentTimeMillis - sIdempotentPO.getStartTm());
        // A failed update throws, leaving the row in its earlier state.
        if (!sIdempotentService.updateById(sIdempotentPO)) {
            throw new RuntimeException("更新幂等输出报文失败");
        }
        return new AppOutput(StateEnum.state2.getState(), StateEnum.state2.getMsg(), null);
    }

    @Override
    public AppOutput delete(AppDeleteInput appDeleteInput) {
        String className = Thread.currentThread().getStackTrace()[2].getClassName();
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        // Removing the row lets the same sequence number pass check again as a first call.
        Integer deleted = sIdempotentService.removeOne(appDeleteInput.getSeqNo(), className, methodName);
        // No row removed is only logged, not treated as an error, so the method still returns
        // state3.
        if (deleted == null || deleted < 1) {
            log.info("删除幂等记录变更数量为:[{}],流水号为：[{}],接口名：[{}],函数名：[{}]", deleted, appDeleteInput.getSeqNo(), className, methodName);
        }
        return new AppOutput(StateEnum.state3.getState(), StateEnum.state3.getMsg(), null);
    }

    /**
     * 构建存储入库数据
     *
     * @param parentClass         调用方类
     * @param parentMethodObj     调用方方法对象
     * @param parentParameterType 调用方方法参数类型
     * @param parentReturnType    调用方方法输出类型
     */
    private SIdempotentPO constructSaveEntity(AppCheckInput appCheckInput, Class<?> parentClass, Method parentMethodObj, Class<?> parentParameterType, Class<?> parentReturnType) {
        SIdempotentPO saveEntity = new SIdempotentPO();
        saveEntity.setSeqNo(appCheckInput.getSeqNo());
        // The in-progress status makes concurrent repeats fail in check until update changes it.
        saveEntity.setTxStCd(AppConstant.TXSTCD_0);
        saveEntity.setProcTpCd(AppConstant.PROCTPCD_1);
        saveEntity.setIntfcNm(parentClass.getName());
        saveEntity.setIntfcMethd(parentMethodObj.getName());
        // Stored so update can compute the call duration.
        saveEntity.setStartTm(System.currentTimeMillis());
        saveEntity.setInputTpCl(parentParameterType.getName());
        saveEntity.setInputPara(JSON.toJSONString(appCheckInput.getInputPara()));
        // The return type name is needed later to parse the stored output JSON in a replay.
        saveEntity.setOutputTpCl(parentReturnType.getName());
        saveEntity.setEventNo(appCheckInput.getEventNo());
        saveEntity.setIntfcAppNm(appCheckInput.getIntfcAppNm());
        saveEntity.setConsumerSysNo(appCheckInput.getConsumerSysNo());
        saveEntity.setTraceId(appCheckInput.getTraceId());
        saveEntity.setCreateTime(new Date());
        return saveEntity;
    }
}
