/*
 * Contract for a unit of work that is either finalized with commit or undone with rollback.
 */
package com.calvonor.bvdm.btutils.behavior;

public interface AtomicTransaction {
    public void rollback();
    public void commit();
}
