package com.zenlenix.net;

import java.util.List;

/**
 * One page of a paged list answer.
 */
public class ListResponse<T> {
    public List<T> list;
}
