/*
 * Stands in for the maker's SDK, which no registry serves: written from the project's callers.
 */
package com.lorrevo.sdk.beans.core.base;

/**
 * Marker of the DAOs whose queries honour the data permissions; the callers use no member of it.
 */
public interface DataOptionalAuthorityDao {
}
