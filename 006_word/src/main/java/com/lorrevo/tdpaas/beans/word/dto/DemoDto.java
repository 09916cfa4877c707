/*
 * Empty class declaring no fields or methods, so it carries no data.
 */
package com.lorrevo.tdpaas.beans.word.dto;

public class DemoDto {
}
