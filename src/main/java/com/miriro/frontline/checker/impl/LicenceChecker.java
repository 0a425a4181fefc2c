/*
 * Checks a software licence identified by a software code and backed by a licence manager. isValid
 * requires a non-null licence and available quantities. The singleton builder sets its two fields
 * on each call and passes itself to the private constructor, which reads them at once.
 */
package com.miriro.frontline.checker.impl;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.LicenceManager;
import com.miriro.frontline.checker.DataType;
import com.miriro.frontline.checker.Failure;
import com.miriro.frontline.checker.condition.Condition;
import com.miriro.frontline.checker.condition.FailureRef;
import com.miriro.frontline.checker.description.Description;
import com.miriro.frontline.checker.description.LicenceDescription;

import javax.inject.Inject;
import javax.inject.Singleton;

public class LicenceChecker extends AbstractChecker<SoftwareLicence, LicenceChecker> {

    private final String softwareCode;

    private LicenceChecker(Builder builder) {
        // The software code serves both as the fallback title and as input to the default
        // description.
        super(builder.softwareLicence, DataType.of(SoftwareLicence.class), builder.softwareCode);
        this.softwareCode = builder.softwareCode;
    }

    @Override
    protected Description<SoftwareLicence> defaultDataDescription() {
        return new LicenceDescription(softwareCode);
    }

    public LicenceChecker isAvailable() {
        return is(new Condition<SoftwareLicence>() {
            @Override
            public void valid(SoftwareLicence value) throws Failure {
                int permLicences = value.getPermLicenceQuantity();
                int floatingLicences = value.getFloatLicenceQuantity();
                // A value of -1 on either quantity skips the test; otherwise the sum must differ
                // from zero. Examples: 0 and 0 fail, -1 and 0 pass, 0 and 3 pass.
                if (permLicences != -1
                    && floatingLicences != -1
                    && permLicences + floatingLicences == 0) {
                    throw new Failure(FailureRef.of("NOT AVAILABLE"));
                }
            }
        });

    }

    @Override
    public LicenceChecker isValid() {
        super.isValid();
        return isAvailable();
    }

    @Singleton
    public static final class Builder {

        private final LicenceManager licenceManager;
        private SoftwareLicence softwareLicence;
        private String softwareCode;


        @Inject
        private Builder(FlContext flContext, LicenceManager licenceManager) {
            this.licenceManager = licenceManager;
        }

        public ValidationChecker<LicenceChecker> withSoftwareCode(String softwareCode) {
            // Both fields are written before construction; since the builder is a singleton, they
            // keep the values of the latest call after it returns.
            this.softwareCode = softwareCode;
            this.softwareLicence = new SoftwareLicence(softwareCode, licenceManager);
            return new LicenceChecker(this);
        }
    }
}
