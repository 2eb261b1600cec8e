package com.a.a;

/**
 * Stand-in for the obfuscated error listener: a(error) takes a failed request's error.
 */
public interface u {
    void a(aa error);
}
