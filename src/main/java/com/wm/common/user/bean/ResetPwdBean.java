/*
 * Deprecated; a same-named BaseBean subtype exists in com.wm.common.user.auth.bean.
 */
package com.wm.common.user.bean;

@Deprecated
public class ResetPwdBean extends BaseBean {
}
