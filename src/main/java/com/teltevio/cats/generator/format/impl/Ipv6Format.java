package com.teltevio.cats.generator.format.impl;

import com.teltevio.cats.generator.format.api.OpenAPIFormat;
import jakarta.inject.Singleton;

import java.util.List;

/**
 * IPv6 addresses.
 */
@Singleton
public class Ipv6Format implements OpenAPIFormat {

    @Override
    public List<String> matchingFormats() {
        return List.of("ipv6");
    }

    @Override
    public String generateValidValue() {
        return "2001:db8:85a3::8a2e:370:7334";
    }

    @Override
    public String generateAlmostValidValue() {
        return "2001:db8:85a3::8a2e::7334";
    }

    @Override
    public String generateTotallyWrongValue() {
        return "not an ipv6 address";
    }
}
