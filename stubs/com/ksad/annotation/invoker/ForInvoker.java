// Stand-in for the ad SDK's invoker annotation: marks the method that calls the @InvokeBy batches.
package com.ksad.annotation.invoker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface ForInvoker {
    String methodId();
}
