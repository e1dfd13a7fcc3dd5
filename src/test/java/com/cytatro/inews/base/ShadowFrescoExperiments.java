package com.cytatro.inews.base;

import com.facebook.imagepipeline.core.ImagePipelineExperiments;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host setup: the JVM has no Android build of Fresco's native libraries, so Fresco runs its Java code paths (Java
 * buffer memory, the platform's transcoding), as it does on a device where native code is disabled.
 */
@Implements(ImagePipelineExperiments.class)
public class ShadowFrescoExperiments {

    /**
     * Reporting native code as disabled keeps Fresco from loading its native libraries on the JVM.
     */
    @Implementation
    protected boolean isNativeCodeDisabled() {
        return true;
    }
}
