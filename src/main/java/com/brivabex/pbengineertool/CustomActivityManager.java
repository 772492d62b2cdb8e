package com.brivabex.pbengineertool;

/**
 * The activity stack manager that the application holds for the older screens; none of them
 * pushes or pops through it.
 */
public class CustomActivityManager {
}
