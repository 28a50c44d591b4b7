/*
 * Holds the display name of one theme category, used by Temas as a section header.
 */
package com.galrelor.corolldm;

public class CategoriaTema {
    public String nombre;

    public CategoriaTema(String nombre) {
        this.nombre = nombre;
    }
}
