/*
 * Contract for idempotent call tracking: a business method calls check before its work, update
 * with its result afterwards, and delete to clear the record for its sequence number.
 */
package com.lorrevo.tdpaas.beans.idempotent.service;

import com.lorrevo.tdpaas.beans.idempotent.dto.AppCheckInput;
import com.lorrevo.tdpaas.beans.idempotent.dto.AppDeleteInput;
import com.lorrevo.tdpaas.beans.idempotent.dto.AppOutput;
import com.lorrevo.tdpaas.beans.idempotent.dto.AppUpdateInput;

public interface AppService {
    /**
     * 幂等校验接口
     */
    AppOutput check(AppCheckInput appCheckInput);

    /**
     * 幂等更新接口
     */
    AppOutput update(AppUpdateInput appUpdateInput);

    /**
     * 幂等删除接口
     */
    AppOutput delete(AppDeleteInput appDeleteInput);
}
