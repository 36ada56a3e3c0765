package com.renvalor.dynamicforms.policies;

/**
 * Interface containing common rules applied to parts of the form to customize them.
 */
public interface IFormPolicy {
    // Title of the default policy
    String TITLE = "default";
}
