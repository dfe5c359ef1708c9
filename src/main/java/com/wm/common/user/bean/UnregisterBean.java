/*
 * Deprecated; a same-named BaseBean subtype exists in com.wm.common.user.other.unregister.
 */
package com.wm.common.user.bean;

@Deprecated
public class UnregisterBean extends BaseBean {
}
