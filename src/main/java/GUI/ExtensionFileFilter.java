/*
 * File-chooser filter that shows folders and the files ending in one of the given extensions,
 * under the given description.
 */
package GUI;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class ExtensionFileFilter extends FileFilter {
    private String description;
    private String[] extensions;

    public ExtensionFileFilter(String description, String[] extensions) {
        this.description = description;
        this.extensions = extensions;
    }

    @Override
    public boolean accept(File f) {
        if (f.isDirectory()) return true;
        for (int i = 0; i < extensions.length; i++) {
            if (f.getName().toLowerCase().endsWith("." + extensions[i].toLowerCase())) return true;
        }
        return false;
    }

    @Override
    public String getDescription() {
        return this.description;
    }
}
