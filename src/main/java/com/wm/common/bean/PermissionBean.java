/*
 * Pairs a permission name with the message describing it; both are set by the constructor and can
 * be changed later through the public fields.
 */
package com.wm.common.bean;

//应用所需的权限
public class PermissionBean {
    public String permissionMessage;
    public String permissionName;

    /**
     * The arguments are name then message, the reverse of the field order, so swapping them
     * silently mixes the two up.
     */
    public PermissionBean(String permissionName, String permissionMessage) {
        this.permissionMessage = permissionMessage;
        this.permissionName = permissionName;
    }


    /**
     * 权限介绍
     */
    public String getPermissionMessage() {
        return permissionMessage;
    }


    /**
     * 权限名字
     */
    public String getPermissionName() {
        return permissionName;
    }
}
