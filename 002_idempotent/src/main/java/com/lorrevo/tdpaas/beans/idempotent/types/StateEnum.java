/*
 * Result codes put into AppOutput: 0 and 1 by check for first and repeated calls, 2 by update, 3
 * by delete.
 */
package com.lorrevo.tdpaas.beans.idempotent.types;

public enum StateEnum {
    state0(0, "首次调用处理成功"),
    state1(1, "幂等调用处理成功"),
    state2(2, "首次调用结果更新成功"),
    state3(3, "删除幂等记录成功");
    /**
     * 状态码
     **/
    final Integer state;
    /**
     * 状态信息
     **/
    final String msg;

    StateEnum(Integer state, String msg) {
        this.state = state;
        this.msg = msg;
    }

    public Integer getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }
}
