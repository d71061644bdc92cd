package com.as.common;

import java.io.Serializable;

/**
 * Base of every record and message that travels between the client and the server.
 */
public abstract class DataObject implements Serializable {

    private static final long serialVersionUID = 1L;
}
