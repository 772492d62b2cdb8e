/*
 * Abstract generic base with type parameters T and D and no members.
 */
package com.zenlenix.db.model;

public abstract class BaseDbModel<T, D> {
}
