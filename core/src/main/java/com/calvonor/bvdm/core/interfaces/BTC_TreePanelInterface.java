package com.calvonor.bvdm.core.interfaces;

/**
 * Marker interface for tree panels.
 */
public interface BTC_TreePanelInterface
{
}
