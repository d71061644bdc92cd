package com.as.client.asui.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The client's settings: whether the clinic screens are on, the server's host and port, and the
 * hotel context. Read from the hotel.properties resource.
 */
public final class Settings {

    private final Properties properties;

    public Settings(Properties properties) {
        this.properties = properties;
    }

    public static Settings load() throws IOException {
        Properties properties = new Properties();
        try (InputStream in = Settings.class.getResourceAsStream("/hotel.properties")) {
            properties.load(in);
        }
        return new Settings(properties);
    }

    public boolean isClinicEnabled() {
        return Boolean.parseBoolean(properties.getProperty("clinic.enabled"));
    }

    public String getHost() {
        return properties.getProperty("server.host");
    }

    public int getPort() {
        return Integer.parseInt(properties.getProperty("server.port"));
    }

    public long getContextId() {
        return Long.parseLong(properties.getProperty("context.id"));
    }
}
