package com.miriro.frontline.helper.custom;

import com.miriro.frontline.EnterpriseBean;
import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.helper.EnterpriseBaseHelper;
import com.miriro.frontline.merger.MergerPolicy;

/**
 * Custom helper for Enterprise beans.
 *
 * @see EnterpriseBean , EnterpriseBaseHelper
 */
public class EnterpriseHelper extends EnterpriseBaseHelper {

    /**
     * Instantiates an helper
     *
     * @param bean the bean we create the helper for
     */
    public EnterpriseHelper(EnterpriseBean bean) {
        super(bean);
    }

    /**
     * Merges the two enterprises into master.
     *
     * @param context
     * @param master the target
     * @param slave the source
     * @param deleteSlave whether the slaves shall be deleted as the result of
     * the merge
     * @throws NullPointerException
     * @throws FrontlineException
     */
    public static void mergeEnterprise(FlContext context, EnterpriseBean master, EnterpriseBean slave, boolean deleteSlave) throws NullPointerException, FrontlineException {
        // Build policy
        MergerPolicy policy = new MergerPolicy(context);
        // Delete the slave after the merge
        policy.setDelPolicyFor("Enterprise", deleteSlave);

        // Policies are keyed by table and field name. FORCE, UNION, AVERAGE and ADD are policy
        // names that MergerPolicy interprets.
        policy.setPolicyFor("Enterprise", "EntNotes", "FORCE");
        // Union
        policy.setPolicyFor("Enterprise", "EntEveID", "UNION");

        policy.setPolicyFor("Enterprise", "EntFrequency", "AVERAGE");

        // Here EntAttID uses ADD; mergeEnterpriseAsLocation uses FORCE for the same field.
        policy.setPolicyFor("Enterprise", "EntAttID", "ADD");

        // The merge runs on the master's helper, so master receives the merged values. The slave
        // is deleted only when deleteSlave is true.
        MergerEnterpriseHelper entMerger = new MergerEnterpriseHelper(master);
        entMerger.mergeWithSlave(slave, policy
        );

    }

    /**
     * Merges the two enterprises into master, forcing the slave's
     * address and identification fields.
     *
     * @param context
     * @param master the target
     * @param slave the source
     * @param deleteSlave whether the slaves shall be deleted as the result of
     * the merge
     * @throws NullPointerException
     * @throws FrontlineException
     */
    public static void mergeEnterpriseAsLocation(FlContext context, EnterpriseBean master, EnterpriseBean slave, boolean deleteSlave) throws NullPointerException, FrontlineException {
        // Build policy
        MergerPolicy policy = new MergerPolicy(context);
        // Delete the slave after the merge
        policy.setDelPolicyFor("Enterprise", deleteSlave);

        // These policies match mergeEnterprise except for EntAttID.
        policy.setPolicyFor("Enterprise", "EntNotes", "FORCE");
        // Union
        policy.setPolicyFor("Enterprise", "EntEveID", "UNION");

        policy.setPolicyFor("Enterprise", "EntFrequency", "AVERAGE");

        // EntAttID is forced here, whereas mergeEnterprise uses ADD.
        policy.setPolicyFor("Enterprise", "EntAttID", "FORCE");

        // Name, phone, fax, address, country and EntSiren are all forced from the slave, so the
        // master takes the slave's location and identification.
        policy.setPolicyFor("Enterprise", "EntCorpName", "FORCE");
        policy.setPolicyFor("Enterprise", "EntPhone", "FORCE");
        policy.setPolicyFor("Enterprise", "EntFax", "FORCE");
        policy.setPolicyFor("Enterprise", "EntAd1", "FORCE");
        policy.setPolicyFor("Enterprise", "EntAd2", "FORCE");

        policy.setPolicyFor("Enterprise", "EntAd3", "FORCE");
        policy.setPolicyFor("Enterprise", "EntZip", "FORCE");
        policy.setPolicyFor("Enterprise", "EntCity", "FORCE");
        policy.setPolicyFor("Enterprise", "EntCtrID", "FORCE");
        policy.setPolicyFor("Enterprise", "EntSiren", "FORCE");

        MergerEnterpriseHelper entMerger = new MergerEnterpriseHelper(master);
        entMerger.mergeWithSlave(slave, policy
        );

    }
}
