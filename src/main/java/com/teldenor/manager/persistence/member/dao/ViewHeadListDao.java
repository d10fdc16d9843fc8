/*
 * Joins the generic CommonDao operations for ViewHeadList, keyed by Long, with the custom paged
 * query.
 */
package com.teldenor.manager.persistence.member.dao;

import com.teldenor.manager.common.CommonDao;
import com.teldenor.manager.persistence.member.po.ViewHeadList;

public interface ViewHeadListDao  extends CommonDao<ViewHeadList,Long>, ViewHeadListCustomDao {
}
