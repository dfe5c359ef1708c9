/*
 * Empty BaseBean subtype; it adds no fields and relies wholly on BaseBean.
 */
package com.wm.common.user.other.unregister;

import com.wm.common.user.bean.BaseBean;

public class UnregisterBean extends BaseBean {
}
