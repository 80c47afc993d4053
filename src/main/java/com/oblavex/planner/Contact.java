/*
 * A plain holder for the picked contact's name and phone; both are null until set, and
 * Add_Todoplan passes them on unchecked.
 */
package com.oblavex.planner;

/**
 * The contact picked on Add_Todoplan, as ContactPickListener hands it on.
 */
class Contact {
    private String name;
    private String phone;

    void setName(String name) {
        this.name = name;
    }

    String getName() {
        return name;
    }

    void setPhone(String phone) {
        this.phone = phone;
    }

    String getPhone() {
        return phone;
    }
}
