/*
 * Deprecated empty BaseBean subtype with no members of its own.
 */
package com.wm.common.user.bean;

@Deprecated
public class ReduceNumBean extends BaseBean {
}
