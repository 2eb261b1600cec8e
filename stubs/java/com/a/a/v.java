package com.a.a;

/**
 * Stand-in for the obfuscated response listener: a(response) takes a successful response.
 */
public interface v<T> {
    void a(T response);
}
