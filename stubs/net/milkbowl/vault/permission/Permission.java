// Stand-in for Vault's permission provider: the plug-in only needs it registered.
package net.milkbowl.vault.permission;

/**
 * Empty, unlike Vault's abstract Permission.
 */
public class Permission {
}
