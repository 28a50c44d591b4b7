/*
 * Holds one entry's id, title, theme and image resource id. It is Serializable so lists of it can
 * travel in a Bundle through putSerializable, and only the id can change after construction.
 */
package com.galrelor.corolldm;

import java.io.Serializable;

public class Datos implements Serializable{

    private int Id;
    private String Titulo;
    private String Tema;
    private int Imagen;
    public Datos(int Id, String Titulo, String Tema, int Imagen){
        this.Id=Id;
        this.Titulo=Titulo;
        this.Tema=Tema;
        this.Imagen = Imagen;
    }

    public String getTema() {
        return Tema;
    }

    public int getImagen() {
        return Imagen;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getTitulo() {
        return Titulo;
    }
}
