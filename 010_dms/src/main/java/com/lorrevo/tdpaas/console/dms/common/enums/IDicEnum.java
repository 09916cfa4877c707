/*
 * Contract for dictionary enums that expose a code and a display text. The static helpers scan an
 * enum class's constants for an exact code match and return null when none matches. A null code
 * makes getByCode throw NullPointerException, while isCode(null) returns false.
 */
package com.lorrevo.tdpaas.console.dms.common.enums;

public interface IDicEnum {

    String getCode();

    String getText();


    default boolean isCode(String code) {
        return getCode().equals(code);
    }

    default boolean isNotEquals(IDicEnum other) {
        return this != other;
    }

    static <T extends IDicEnum> T getByCode(Class<T> enumClass, String code){
        for (T each : enumClass.getEnumConstants()) {
            if (code.equals(each.getCode())) {
                return each;
            }
        }
        return null;
    }

    static <T extends IDicEnum> String getTextByCode(Class<T> enumClass, String code) {
        IDicEnum byCode = getByCode(enumClass, code);
        if(null == byCode) return null;
        return byCode.getText();
    }

}
