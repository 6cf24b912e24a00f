// Stand-in for AndroidEventBus's @Subscriber (org.simple.eventbus): marks a one-parameter method
// that EventBus calls for events posted with the same tag.
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {

    /** The tag of the events this method receives; "" for events posted without one. */
    String tag() default "";
}
