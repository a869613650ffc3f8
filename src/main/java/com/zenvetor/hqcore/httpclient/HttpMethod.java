/*
 * Enumerates the four request methods: Post, Get, Put and Delete.
 */
package com.zenvetor.hqcore.httpclient;

public enum HttpMethod {
    Post,
    Get,
    Put,
    Delete
}
