/*
 * Holds four independent create, read, update and delete flags, each read and written by its own
 * getter and setter. The constructor sets all four alike, and each setter then changes one flag
 * without touching the others.
 */
package com.cytelin.v21.bobject;

import com.cytelin.v21.iface.bobject.IPermission;

/**
 * Create, read, update and delete flags, as handed out by the SecurityManager.
 */
public class Permission
    implements IPermission
{
    /**
     * With only the one constructor, every instance starts all-allowed or all-denied and differs
     * only after setters are called.
     */
    private boolean create;
    private boolean read;
    private boolean update;
    private boolean delete;

    /**
     * A permission with all four flags set to allowed.
     */
    public Permission(boolean allowed)
    {
        create = allowed;
        read = allowed;
        update = allowed;
        delete = allowed;
    }

    public boolean getCreate()
    {
        return create;
    }

    public void setCreate(boolean create)
    {
        this.create = create;
    }

    public boolean getRead()
    {
        return read;
    }

    public void setRead(boolean read)
    {
        this.read = read;
    }

    public boolean getUpdate()
    {
        return update;
    }

    public void setUpdate(boolean update)
    {
        this.update = update;
    }

    public boolean getDelete()
    {
        return delete;
    }

    public void setDelete(boolean delete)
    {
        this.delete = delete;
    }

    public String toString()
    {
        // For example, new Permission(false) followed by setRead(true) prints
        // Permission[create=false, read=true, update=false, delete=false].
        return "Permission[create=" + create + ", read=" + read + ", update=" + update + ", delete=" + delete + "]";
    }
}
