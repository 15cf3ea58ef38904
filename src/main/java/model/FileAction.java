package model;

/** What the cloud screens' paste does with the remembered item. */
public enum FileAction {
    None, Copy, Cut
}
