package com.teltevio.cats.generator.format.impl;

import com.teltevio.cats.generator.format.api.OpenAPIFormat;
import jakarta.inject.Singleton;

import java.util.List;

/**
 * IPv4 addresses in dotted decimal form.
 */
@Singleton
public class Ipv4Format implements OpenAPIFormat {

    @Override
    public List<String> matchingFormats() {
        return List.of("ipv4", "ip");
    }

    @Override
    public String generateValidValue() {
        return "192.168.0.10";
    }

    @Override
    public String generateAlmostValidValue() {
        return "192.168.0.256";
    }

    @Override
    public String generateTotallyWrongValue() {
        return "not.an.ip.address";
    }
}
