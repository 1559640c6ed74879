package com.velberia.support.stat.logic.control;

/**
 * Hands the package-private controller out to the StatAgent facade.
 */
public class StatControllerFactory {

    public static Controller getStatController() {
        return StatController.getInstance();
    }
}
